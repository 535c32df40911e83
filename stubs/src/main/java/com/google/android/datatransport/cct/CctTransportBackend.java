// Stand-in for Google datatransport's com.google.android.datatransport.cct.CctTransportBackend: its HTTP request and
// response holders, keeping what is read of them.
package com.google.android.datatransport.cct;

import java.net.URL;

public final class CctTransportBackend {

    /** Where the request goes, the request body and the api key. */
    public static final class HttpRequest {
        public final URL url;
        public final Object requestBody;
        public final String apiKey;

        public HttpRequest(URL url, Object requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    /** The redirect url (null when there is none). */
    public static final class HttpResponse {
        public final URL redirect;

        public HttpResponse(int code, URL redirect) {
            this.redirect = redirect;
        }
    }
}
