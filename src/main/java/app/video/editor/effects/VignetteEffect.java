/*
 * Darkens on the GPU by scaling each pixel's colour with a factor that falls with distance from
 * the centre; onBindUniforms passes intensity in.
 */
package app.video.editor.effects;

import app.effect.VideoEffect;

/**
 * Darkens the picture towards its edges; intensity 0.6 (the default) darkens the corners by 60%,
 * 1.0 and above makes them black.
 */
public class VignetteEffect extends VideoEffect {

    /**
     * Edge is 0 within 0.2 of the centre and 1 beyond 0.7, so corners (about 0.707 away) reach 1;
     * the clamp stops negative intensity from brightening, and alpha is kept.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float intensity;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    float edge = smoothstep(0.2, 0.7, distance(textureCoordinate, vec2(0.5)));\n" +
            "    gl_FragColor = vec4(color.rgb * (1.0 - edge * clamp(intensity, 0.0, 1.0)), color.a);\n" +
            "}\n";

    public VignetteEffect() {
        super(FRAGMENT_SHADER);
    }

    @Override
    protected void onBindUniforms() {
        setUniform("intensity", intensity);
    }
}
