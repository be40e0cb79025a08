// Stand-in for the outside mediation SDK's fetch result: a fill when it has no failure.
package com.fyber.fairbid.common.lifecycle;

public final class FetchResult {
    private final long time;
    private final FetchFailure fetchFailure;

    public FetchResult(long time, FetchFailure fetchFailure) {
        this.time = time;
        this.fetchFailure = fetchFailure;
    }

    public boolean isSuccess() {
        return fetchFailure == null;
    }

    public FetchFailure getFetchFailure() {
        return fetchFailure;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return isSuccess() ? "fill" : String.valueOf(fetchFailure);
    }

    public static final class Factory {
        public FetchResult create(FetchFailure failure) {
            return new FetchResult(System.currentTimeMillis(), failure);
        }
    }
}
