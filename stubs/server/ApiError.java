package server;

/** Thrown by a route: answered as {"code":code,"success":false,"message":message}. */
public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
