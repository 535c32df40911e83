/*
 * Darkens nothing but softens each frame on the GPU: the shader averages 25 samples around each
 * pixel, and onBindUniforms passes the Java intensity field in before drawing.
 */
package app.video.editor.effects;

import app.effect.VideoEffect;

/**
 * Box blur over 5x5 samples; intensity 0.6 (the default) spreads them over 1.4% of the frame.
 */
public class BlurEffect extends VideoEffect {

    /**
     * Dividing the 25-sample sum by 25.0 keeps overall brightness; intensity 0 puts every sample
     * on the same spot, so the frame passes through unchanged.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float intensity;\n" +
            "void main() {\n" +
            "    float spacing = intensity * 0.006;\n" +
            "    vec4 sum = vec4(0.0);\n" +
            "    for (int x = -2; x <= 2; x++) {\n" +
            "        for (int y = -2; y <= 2; y++) {\n" +
            "            sum += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * spacing);\n" +
            "        }\n" +
            "    }\n" +
            "    gl_FragColor = sum / 25.0;\n" +
            "}\n";

    public BlurEffect() {
        super(FRAGMENT_SHADER);
    }

    @Override
    protected void onBindUniforms() {
        // The name must match the shader's uniform declaration.
        setUniform("intensity", intensity);
    }
}
