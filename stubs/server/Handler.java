package server;

/** One route of the backend replacement server; the returned value becomes the envelope's "result". */
public interface Handler {
    Object handle(Call c) throws Exception;
}
