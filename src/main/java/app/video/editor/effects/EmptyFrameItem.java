package app.video.editor.effects;

import app.effect.VideoEffect;

/**
 * The "none" entry of the effect and frame lists: passes the frame through unchanged.
 */
public class EmptyFrameItem extends VideoEffect {
}
