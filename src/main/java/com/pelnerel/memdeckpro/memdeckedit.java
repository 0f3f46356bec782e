package com.pelnerel.memdeckpro;

// Only the type of the generated "_memdeckedit" module fields; the module itself is not part of this build.
public class memdeckedit {
}
