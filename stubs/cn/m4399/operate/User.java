package cn.m4399.operate;

/** Stand-in for the 4399 operate SDK's signed-in user (cn.m4399.operate.User). */
public class User {
    private final String uid, state, name;

    public User(String uid, String state, String name) {
        this.uid = uid;
        this.state = state;
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public String getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "User{uid=" + uid + ", name=" + name + "}";
    }
}
