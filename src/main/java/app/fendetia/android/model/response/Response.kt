package app.fendetia.android.model.response

/**
 * Envelope of the partner's REST calls (login, vehicles, favorite); T is the payload type.
 */
class Response<T>
