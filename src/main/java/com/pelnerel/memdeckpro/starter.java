package com.pelnerel.memdeckpro;

// Only the type of the generated "_starter" module fields; the module itself is not part of this build.
public class starter {
}
