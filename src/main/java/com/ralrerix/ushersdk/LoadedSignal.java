package com.ralrerix.ushersdk;

/**
 * A readiness stream that receives true each time markReady is called.
 */
final class LoadedSignal {
    private final e.b.g0.a<Boolean> subject = e.b.g0.a.e();

    void markReady() {
        subject.a(true);
    }

    e.b.o<Boolean> observe() {
        return subject;
    }
}
