package com.pelnerel.memdeckpro;

// Only the type of the generated "_cards_hard" module fields; the module itself is not part of this build.
public class cards_hard {
}
