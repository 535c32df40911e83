package app.video.editor.effects;

import app.effect.VideoEffect;

/**
 * Cuts the frame into horizontal bands and slides them alternately left and right; intensity
 * 0.6 (the default) moves each band by 3% of the width.
 */
public class SplitEffect extends VideoEffect {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float intensity;\n" +
            "void main() {\n" +
            "    float band = floor(textureCoordinate.y * 12.0);\n" +
            "    float direction = mod(band, 2.0) * 2.0 - 1.0;\n" +
            "    vec2 uv = vec2(fract(textureCoordinate.x + direction * intensity * 0.05), textureCoordinate.y);\n" +
            "    gl_FragColor = texture2D(inputImageTexture, uv);\n" +
            "}\n";

    public SplitEffect() {
        super(FRAGMENT_SHADER);
    }

    @Override
    protected void onBindUniforms() {
        setUniform("intensity", intensity);
    }
}
