// Stand-in for the JSON library's unchecked parse exception under its shortened name.
package com.a.a;

public class d_2 extends RuntimeException {

    public d_2(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
