package app.effect;

import cn.ezandroid.ezfilter.core.FBORender;

import java.util.HashMap;
import java.util.Map;

/**
 * A filter of the render pipeline: a GLSL fragment shader with its float uniforms. The pipeline calls
 * onBindUniforms before each frame it renders, so an effect sets its uniforms there.
 */
public class VideoEffect extends FBORender {

    /**
     * Draws the input texture unchanged.
     */
    private static final String PASS_THROUGH_SHADER =
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}\n";

    /**
     * The effect's strength, read by its shader; 0.6 unless the effect starts with its own.
     */
    public float intensity = 0.6f;

    private final String fragmentShader;
    private final Map<String, Float> uniforms = new HashMap<>();

    public VideoEffect() {
        this(PASS_THROUGH_SHADER);
    }

    protected VideoEffect(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    public String getFragmentShader() {
        return fragmentShader;
    }

    protected final void setUniform(String name, float value) {
        synchronized (uniforms) {
            uniforms.put(name, value);
        }
    }

    /**
     * The value last set for the uniform, 0 when none was set.
     */
    public float getUniform(String name) {
        synchronized (uniforms) {
            Float value = uniforms.get(name);
            return value != null ? value : 0f;
        }
    }
}
