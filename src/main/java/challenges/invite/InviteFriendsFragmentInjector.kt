package challenges.invite

/** Hilt's InviteFriendsFragment_GeneratedInjector: the fragment component InviteFriendsFragment injects itself from. */
interface InviteFriendsFragmentInjector
