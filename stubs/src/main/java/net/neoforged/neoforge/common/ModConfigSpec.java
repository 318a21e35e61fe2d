// Stand-in for NeoForge's ModConfigSpec: values defined with their defaults and read from the loaded TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> mValues;
    private final Map<List<String>, String> mSectionComments;
    private CommentedFileConfig mConfig;

    private ModConfigSpec(Builder builder) {
        mValues = builder.mValues;
        mSectionComments = builder.mSectionComments;
        for (ConfigValue<?> value : mValues) value.mSpec = this;
    }

    public boolean isLoaded() { return mConfig != null; }

    // A missing file is written with the defaults; a missing or out-of-range value is corrected to its default.
    public void load(Path file) throws java.io.IOException {
        // Keys the file holds that no value defines are left in place, where NeoForge's correction
        // drops them.
        Files.createDirectories(file.getParent());
        CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().sync().build();
        config.load();
        for (ConfigValue<?> value : mValues) {
            if (!value.accepts(config.get(value.mPath))) config.set(value.mPath, value.mDefault);
            config.setComment(value.mPath, value.mComment);
        }
        mSectionComments.forEach(config::setComment);
        config.save();
        mConfig = config;
    }

    public static class Builder {
        private final List<String> mPath = new ArrayList<>();
        private final List<ConfigValue<?>> mValues = new ArrayList<>();
        private final Map<List<String>, String> mSectionComments = new LinkedHashMap<>();
        private String mComment;

        public Builder comment(String... lines) {
            mComment = " " + String.join("\n ", lines);
            return this;
        }

        public Builder push(String name) {
            mPath.add(name);
            if (mComment != null) mSectionComments.put(List.copyOf(mPath), mComment);
            mComment = null;
            return this;
        }

        public Builder pop() {
            mPath.remove(mPath.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue));
        }

        public LongValue defineInRange(String name, long defaultValue, long min, long max) {
            return add(new LongValue(path(name), defaultValue, min, max));
        }

        public ModConfigSpec build() { return new ModConfigSpec(this); }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(mPath);
            path.add(name);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.mComment = mComment;
            mComment = null;
            mValues.add(value);
            return value;
        }
    }

    public abstract static class ConfigValue<T> implements Supplier<T> {
        final List<String> mPath;
        final T mDefault;
        String mComment;
        ModConfigSpec mSpec;

        ConfigValue(List<String> path, T defaultValue) {
            mPath = path;
            mDefault = defaultValue;
        }

        abstract boolean accepts(Object value);

        /**
         * Throws NullPointerException before load, where NeoForge's config value throws
         * IllegalStateException.
         */
        protected Object raw() { return mSpec.mConfig.get(mPath); }

        public void set(T value) { mSpec.mConfig.set(mPath, value); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) { super(path, defaultValue); }

        @Override
        boolean accepts(Object value) { return value instanceof Boolean; }

        @Override
        public Boolean get() { return (Boolean) raw(); }
    }

    public static class LongValue extends ConfigValue<Long> {
        private final long mMin, mMax;

        LongValue(List<String> path, long defaultValue, long min, long max) {
            super(path, defaultValue);
            mMin = min;
            mMax = max;
        }

        // TOML reads small whole numbers as Integer and larger ones as Long.
        @Override
        boolean accepts(Object value) {
            return (value instanceof Integer || value instanceof Long)
                    && ((Number) value).longValue() >= mMin && ((Number) value).longValue() <= mMax;
        }

        @Override
        public Long get() { return ((Number) raw()).longValue(); }
    }
}
