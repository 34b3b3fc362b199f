package stubserver;

/** Test code only: the billing stand-in leaves every order unpaid; tests pay one here. */
public final class Payments {
    private Payments() {
    }

    /** Pays the order as if its payment had gone through. */
    public static void markPaid(StubServer server, String orderNo) {
        MemberShopEndpoints part = MemberShopEndpoints.BY_SERVER.get(server);
        synchronized (server) {
            part.pay(part.orders.get(orderNo));
        }
    }
}
