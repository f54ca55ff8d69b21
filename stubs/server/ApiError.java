package server;

/**
 * Thrown by a route: answered as {"code":code,"success":false,"message":message}, with HTTP status 200,
 * or with code as the HTTP status when httpStatus is set (a file route, as a file server answers).
 */
public class ApiError extends RuntimeException {
    public final int code;
    public final boolean httpStatus;

    public ApiError(int code, String message) {
        this(code, message, false);
    }

    public ApiError(int code, String message, boolean httpStatus) {
        super(message);
        this.code = code;
        this.httpStatus = httpStatus;
    }
}
