// Stand-in for Google datatransport's CctTransportBackend (minified e.f.b.a.e.d_2): its HTTP request and response
// holders, keeping what is read of them.
package e.f.b.a.e;

import java.net.URL;

public final class d_2 {

    /** HttpRequest: where it goes, the request body and the api key. */
    public static final class a {
        public final URL a;
        public final Object b;
        public final String c;

        public a(URL url, Object requestBody, String apiKey) {
            this.a = url;
            this.b = requestBody;
            this.c = apiKey;
        }
    }

    /** HttpResponse: the redirect url (null when there is none). */
    public static final class b_2 {
        public final URL b;

        public b_2(int code, URL redirectUrl) {
            this.b = redirectUrl;
        }
    }
}
