/* Stand-in for the AndEngine GLES1 engine (no registry serves it): nothing is drawn or played. */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
