package app.video.editor.effects;

import app.effect.VideoEffect;

/**
 * Zooms into the centre of the picture by 1 + intensity * 0.05; intensity 6 (the default) is
 * a 1.3x zoom.
 */
public class ZoomEffect extends VideoEffect {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float intensity;\n" +
            "void main() {\n" +
            "    vec2 uv = (textureCoordinate - 0.5) / (1.0 + intensity * 0.05) + 0.5;\n" +
            "    gl_FragColor = texture2D(inputImageTexture, uv);\n" +
            "}\n";

    public ZoomEffect() {
        super(FRAGMENT_SHADER);
        intensity = 6f;
    }

    @Override
    protected void onBindUniforms() {
        setUniform("intensity", intensity);
    }
}
