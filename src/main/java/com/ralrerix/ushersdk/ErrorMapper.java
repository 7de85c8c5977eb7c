package com.ralrerix.ushersdk;

interface ErrorMapper {
    UsherException mapError(Throwable throwable);
}
