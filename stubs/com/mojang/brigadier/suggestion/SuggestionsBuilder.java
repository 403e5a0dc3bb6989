// Stand-in for Brigadier's SuggestionsBuilder: collects suggested words.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.*;

public class SuggestionsBuilder {
    final List<String> suggestions = new ArrayList<>();

    /**
     * Returns nothing here; Brigadier's returns the builder.
     */
    public void suggest(String text) { suggestions.add(text); }

    public CompletableFuture<List<String>> buildFuture() { return CompletableFuture.completedFuture(suggestions); }
}
