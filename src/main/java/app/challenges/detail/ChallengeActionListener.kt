package app.challenges.detail

/** What a challenge's day rows report to (the challenge detail screen); written from its callers. */
interface ChallengeActionListener
