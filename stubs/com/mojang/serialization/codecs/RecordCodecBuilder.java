// Stand-in for Mojang's serialization library: builds a record's map codec from field codecs.
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> codec, Function<O, F> getter) {

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        /**
         * Only one-field groups exist here, where the library's Instance.group takes up to sixteen
         * fields.
         */
        public <T1> Group1<O, T1> group(RecordCodecBuilder<O, T1> field) {
            return new Group1<>(field);
        }
    }

    public record Group1<O, T1>(RecordCodecBuilder<O, T1> field) {
        public MapCodec<O> apply(Instance<O> instance, Function<T1, O> constructor) {
            return object -> constructor.apply(field.codec().decode(object));
        }
    }
}
