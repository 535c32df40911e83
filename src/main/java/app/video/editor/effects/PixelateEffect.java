package app.video.editor.effects;

import app.effect.VideoEffect;

/**
 * Shows the picture as square cells of one colour each; intensity 2.4 (the default) makes cells
 * 2.4% of the frame wide, 0 leaves the picture as it is.
 */
public class PixelateEffect extends VideoEffect {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float intensity;\n" +
            "void main() {\n" +
            "    float size = intensity * 0.01;\n" +
            "    vec2 uv = textureCoordinate;\n" +
            "    if (size > 0.0) uv = (floor(uv / size) + 0.5) * size;\n" +
            "    gl_FragColor = texture2D(inputImageTexture, uv);\n" +
            "}\n";

    public PixelateEffect() {
        super(FRAGMENT_SHADER);
        intensity = 2.4f;
    }

    @Override
    protected void onBindUniforms() {
        setUniform("intensity", intensity);
    }
}
