/*
 * Splits the colours on the GPU: each pixel takes red from a sample to its right, blue from one to
 * its left, and green and alpha from itself; onBindUniforms passes intensity in.
 */
package app.video.editor.effects;

import app.effect.VideoEffect;

/**
 * Shifts the red channel right and the blue channel left; intensity 0.6 (the default) shifts
 * each by 1.2% of the width.
 */
public class ColorShiftEffect extends VideoEffect {

    /**
     * The offset is horizontal only: intensity 0.6 gives 0.6 * 0.02 = 0.012 of the width, and
     * intensity 0 samples one spot three times, leaving the picture as it is.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float intensity;\n" +
            "void main() {\n" +
            "    vec2 offset = vec2(intensity * 0.02, 0.0);\n" +
            "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    float red = texture2D(inputImageTexture, textureCoordinate + offset).r;\n" +
            "    float blue = texture2D(inputImageTexture, textureCoordinate - offset).b;\n" +
            "    gl_FragColor = vec4(red, color.g, blue, color.a);\n" +
            "}\n";

    public ColorShiftEffect() {
        super(FRAGMENT_SHADER);
    }

    @Override
    protected void onBindUniforms() {
        // The name must match the shader's uniform declaration.
        setUniform("intensity", intensity);
    }
}
