// Local server that replaces the app's servers: the list of every part's endpoints.
package stubserver;

/** Every part's endpoints; each part adds its one line before the end marker. */
final class Parts {
    static final Endpoints[] ALL = {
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

    private Parts() {
    }
}
