package app.video.editor.effects;

import app.effect.VideoEffect;

/**
 * Darkens the picture in thin horizontal lines like an old screen; intensity 0.6 (the default)
 * darkens the middle of each line by 36%.
 */
public class ScanlineEffect extends VideoEffect {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float intensity;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    float line = 0.5 + 0.5 * sin(textureCoordinate.y * 800.0);\n" +
            "    float dark = clamp(intensity * 0.6, 0.0, 1.0) * line;\n" +
            "    gl_FragColor = vec4(color.rgb * (1.0 - dark), color.a);\n" +
            "}\n";

    public ScanlineEffect() {
        super(FRAGMENT_SHADER);
    }

    @Override
    protected void onBindUniforms() {
        setUniform("intensity", intensity);
    }
}
