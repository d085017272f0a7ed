package cn.gundam.sdk.shell.open;

/** Stand-in for the UC SDK's order record (cn.gundam.sdk.shell.open.OrderInfo). */
public class OrderInfo {
    private final String cpOrderId;

    public OrderInfo(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    @Override
    public String toString() {
        return "OrderInfo{cpOrderId=" + cpOrderId + "}";
    }
}
