// Stand-in for the obfuscated animation library (com.a.a): an animator's listener; a is called
// when it starts, b when it ends, c when it is cancelled.
package com.a.a;

public interface b {
    void a(a_2 animator);

    void b(a_2 animator);

    void c(a_2 animator);
}
