package com.ralrerix.ushersdk;

final class ReadyState {

    private final e.b.g0.a_2<Boolean> state;

    ReadyState() {
        state = e.b.g0.a_2.e();
        // Publishes true at construction. ReadyFlag publishes nothing until its first reset.
        reset();
    }

    final void reset() {
        state.a(true);
    }

    final e.b.o_2<Boolean> observe(){
        return state;
    }
}
