// Stand-in for DataFixerUpper's DSL (not served here): only the members this project calls.
package com.mojang.datafixers;

public interface DSL {
    interface TypeReference {
        String typeName();
    }
}
