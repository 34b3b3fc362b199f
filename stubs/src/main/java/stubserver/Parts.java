// Local server that replaces the app's servers: the list of every endpoint class.
package stubserver;

/** Every endpoint class, new for each server. */
final class Parts {
    static Endpoints[] all() {
        return new Endpoints[]{
                new PoemDetailEndpoints(),
                new ShellSettingsEndpoints(),
                new AccountsEndpoints(),
                new PoemBrowseEndpoints(),
                new CommonEndpoints(),
                new ForumTopicsEndpoints(),
                new AudioEndpoints(),
                new ForumSocialEndpoints(),
                new MemberShopEndpoints(),
                new MemoryEndpoints(),
                new MakePoemEndpoints(),
                new RecitationEndpoints(),
                new PkEndpoints(),
        };
    }

    private Parts() {
    }
}
