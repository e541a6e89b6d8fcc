package lang

/**
 * The playback speed chosen for one play of a question's audio, handed from the tap that starts it
 * to the SoundPool load listener that plays it (value, read from Java) once the sound is loaded.
 */
class PlaybackOptions {
    @JvmField
    var value: Float = 1f

    var speed: Float
        get() = value
        set(speed) {
            value = speed
        }
}
