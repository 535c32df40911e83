package app.video.editor.effects;

import android.os.SystemClock;

import app.effect.VideoEffect;

/**
 * Mixes random colour noise, new on every frame, into the picture; intensity 0.6 (the default)
 * is a 30% mix, 2.0 and above is noise only.
 */
public class NoiseEffect extends VideoEffect {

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
            "    vec3 noise = vec3(rand(textureCoordinate + time), rand(textureCoordinate + time + 1.0), rand(textureCoordinate + time + 2.0));\n" +
            "    gl_FragColor = vec4(mix(color.rgb, noise, clamp(intensity * 0.5, 0.0, 1.0)), color.a);\n" +
            "}\n";

    public NoiseEffect() {
        super(FRAGMENT_SHADER);
    }

    @Override
    protected void onBindUniforms() {
        setUniform("intensity", intensity);
        // Seconds within a 100 s cycle, so the noise changes from frame to frame.
        setUniform("time", (SystemClock.uptimeMillis() % 100000L) / 1000f);
    }
}
