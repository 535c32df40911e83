package app.video.editor.effects;

import app.effect.VideoEffect;

/**
 * Bends the picture in waves; intensity 0.6 (the default) moves pixels by up to 1.2% of the width
 * and 0.6% of the height.
 */
public class DistortEffect extends VideoEffect {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float intensity;\n" +
            "void main() {\n" +
            "    vec2 uv = textureCoordinate;\n" +
            "    uv.x += sin(uv.y * 40.0) * intensity * 0.02;\n" +
            "    uv.y += sin(uv.x * 30.0) * intensity * 0.01;\n" +
            "    gl_FragColor = texture2D(inputImageTexture, uv);\n" +
            "}\n";

    public DistortEffect() {
        super(FRAGMENT_SHADER);
    }

    @Override
    protected void onBindUniforms() {
        setUniform("intensity", intensity);
    }
}
