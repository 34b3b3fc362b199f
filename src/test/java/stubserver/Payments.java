package stubserver;

/** Test code only: the billing stand-in leaves every order unpaid; tests pay one here. */
public final class Payments {
    private Payments() {
    }

    /** The number of the newest order, or null. */
    public static String lastOrderNo(StubServer server) {
        MemberShopEndpoints part = MemberShopEndpoints.BY_SERVER.get(server);
        synchronized (server) {
            String last = null;
            for (String orderNo : part.orders.keySet()) {
                last = orderNo;
            }
            return last;
        }
    }

    /** Pays the order as if its payment had gone through. */
    public static void markPaid(StubServer server, String orderNo) {
        MemberShopEndpoints part = MemberShopEndpoints.BY_SERVER.get(server);
        synchronized (server) {
            part.pay(part.orders.get(orderNo));
        }
    }
}
