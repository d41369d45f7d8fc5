/*
 * Carries one boolean prone flag under the id frompixeltotitan:set_prone; the codec writes it with
 * method_52964 and reads it with readBoolean, so the encoded form is a single boolean.
 */
package br.com.tordavio;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PronePayload(boolean prone) implements class_8710 {
    public static final class_8710.class_9154<PronePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("frompixeltotitan", "set_prone"));

    public static final class_9139<class_9129, PronePayload> CODEC = class_8710.method_56484(
            (payload, buf) -> buf.method_52964(payload.prone()),
            buf -> new PronePayload(buf.readBoolean())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
