package app.challenges.detail

/** Told when the user leaves a challenge (the challenge detail screen); written from its callers. */
interface ChallengeDeleteListener {
    fun onChallengeRemoved()
}
