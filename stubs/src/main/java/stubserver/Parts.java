// Local server that replaces the app's servers: the list of every part's endpoints.
package stubserver;

/** Every part's endpoints, new for each server; each part adds its one line before the end marker. */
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
                // PARTS-END
        };
    }

    private Parts() {
    }
}
