package app.video.editor.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.effect.VideoEffect;

/**
 * Lays a frame picture, one of the app's drawables, over the video: opacity 0 hides it, 1 shows it
 * fully where the picture is opaque. The picture is decoded and uploaded to its texture when the
 * pipeline first draws with it, and again after setDrawableRes.
 */
public class FrameItem extends VideoEffect {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D frameTexture;\n" +
            "uniform float opacity;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec4 frame = texture2D(frameTexture, textureCoordinate);\n" +
            "    gl_FragColor = vec4(mix(color.rgb, frame.rgb, frame.a * clamp(opacity, 0.0, 1.0)), color.a);\n" +
            "}\n";

    public float opacity = 0.5f;
    private final Context context;
    private int drawableRes;
    private Bitmap frame;
    private final int[] frameTexture = new int[1];

    public FrameItem(Context context, int drawableRes) {
        super(FRAGMENT_SHADER);
        this.context = context;
        this.drawableRes = drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
        frame = null;
    }

    @Override
    protected void onBindUniforms() {
        setUniform("opacity", opacity);
        // The video frame is on texture unit 0; the picture goes on unit 1.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        if (frame == null) {
            frame = BitmapFactory.decodeResource(context.getResources(), drawableRes);
            if (frameTexture[0] == 0) GLES20.glGenTextures(1, frameTexture, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture[0]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, frame, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture[0]);
        }
        int[] program = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_CURRENT_PROGRAM, program, 0);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program[0], "frameTexture"), 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }
}
