/*
 * Unchecked exception whose private constructor means it can be raised only through the static
 * thrower.
 */
package com.torvivan.utils.exception;

public class IllegalBuildException extends RuntimeException {
    private IllegalBuildException() {
        super("A Debug method was called in Production Mode which is not Right!");
    }
    public static void throwIllegalBuildException(){
        throw new IllegalBuildException();
    }
}
