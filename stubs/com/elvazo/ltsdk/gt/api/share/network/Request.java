// Stand-in for the AdGain network SDK (gt.api): one HTTP request of its request queue.
package com.elvazo.ltsdk.gt.api.share.network;

public abstract class Request<T> {
    public static final int GET = 0;
    public static final int POST = 1;

    private final String url;
    private final int method;
    private Object tag;

    protected Request(String url, int method) {
        this.url = url;
        this.method = method;
    }

    public String getUrl() { return url; }

    public int getMethod() { return method; }

    public void setTag(Object tag) { this.tag = tag; }

    public Object getTag() { return tag; }

    /** The POST body, or null for none. */
    public byte[] getBody() { return null; }

    /** Turns the response body into the result; throws when it cannot. */
    protected abstract T parse(byte[] body) throws Exception;

    protected abstract void deliverResponse(T response);

    protected abstract void deliverError(VolleyError error);
}
