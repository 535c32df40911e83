package app.video.editor.effects;

import android.os.SystemClock;

import app.effect.VideoEffect;

/**
 * Film grain: a random brightness change per pixel, new on every frame; intensity 0.06 (the
 * default) changes each pixel by up to 0.12 either way.
 */
public class GrainEffect extends VideoEffect {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float intensity;\n" +
            "uniform float time;\n" +
            "float rand(vec2 co) {\n" +
            "    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);\n" +
            "}\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    float grain = (rand(textureCoordinate * 1000.0 + time) - 0.5) * intensity * 4.0;\n" +
            "    gl_FragColor = vec4(clamp(color.rgb + grain, 0.0, 1.0), color.a);\n" +
            "}\n";

    public GrainEffect() {
        super(FRAGMENT_SHADER);
        intensity = 0.06f;
    }

    @Override
    protected void onBindUniforms() {
        setUniform("intensity", intensity);
        // Seconds within a 100 s cycle, so the noise changes from frame to frame.
        setUniform("time", (SystemClock.uptimeMillis() % 100000L) / 1000f);
    }
}
