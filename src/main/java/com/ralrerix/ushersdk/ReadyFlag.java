package com.ralrerix.ushersdk;

final class ReadyFlag {

    private final e.b.g0.a_2<Boolean> readyState = e.b.g0.a_2.e();

    /**
     * Nothing is published until reset is first called.
     */
    final void reset() {readyState.a(true);}

    final e.b.o_2<Boolean> observe(){
        return readyState;
    }
}
