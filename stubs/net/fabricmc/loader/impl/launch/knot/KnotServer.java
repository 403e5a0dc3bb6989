// Stand-in for Fabric Loader's server launcher: starts Mixin as its service, applies the mods'
// mixins in its own class loader, runs their server entry points, then starts the server.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.*;
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.util.*;
import net.fabricmc.api.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

@SuppressWarnings("unchecked")
public class KnotServer extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
    static IMixinTransformerFactory factory;
    final Map<IPropertyKey, Object> properties = new HashMap<>();

    public static void main(String[] args) throws Exception {
        MixinBootstrap.init();
        List<String> entrypoints = new ArrayList<>();
        for (URL url : Collections.list(KnotServer.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod = new Gson().fromJson(new InputStreamReader(url.openStream()), JsonObject.class);
            // Fabric treats mixins and entrypoints as optional; here a mod file lacking either
            // fails with a NullPointerException, and each entry must be a plain string.
            mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            mod.getAsJsonObject("entrypoints").getAsJsonArray("server").forEach(entrypoint -> entrypoints.add(entrypoint.getAsString()));
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.DEFAULT);
        IMixinTransformer transformer = factory.createTransformer();
        ClassLoader loader = new ClassLoader(KnotServer.class.getClassLoader()) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                if (name.matches("java.*|org\\..*|net\\.fabricmc\\..*")) return super.loadClass(name, resolve);
                try {
                    byte[] bytes = transformer.transformClassBytes(name, name, stream(name).readAllBytes());
                    return defineClass(name, bytes, 0, bytes.length);
                } catch (IOException | NullPointerException exception) {
                    throw new ClassNotFoundException(name, exception);
                }
            }
        };
        // Only server entrypoints run here; Fabric runs each mod's main entrypoints before them.
        for (String entrypoint : entrypoints) {
            ((DedicatedServerModInitializer) loader.loadClass(entrypoint).getConstructor().newInstance()).onInitializeServer();
        }
        loader.loadClass("net.minecraft.server.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    static InputStream stream(String name) { return KnotServer.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class"); }

    public void offer(IMixinInternal internal) {
        super.offer(internal);
        if (internal instanceof IMixinTransformerFactory transformerFactory) factory = transformerFactory;
    }

    public String getName() { return "Knot"; }

    public boolean isValid() { return true; }

    public IClassProvider getClassProvider() { return null; }

    public IClassBytecodeProvider getBytecodeProvider() { return this; }

    public ITransformerProvider getTransformerProvider() { return null; }

    public IClassTracker getClassTracker() { return null; }

    public IMixinAuditTrail getAuditTrail() { return null; }

    public Collection<String> getPlatformAgents() { return List.of(); }

    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

    public InputStream getResourceAsStream(String name) { return KnotServer.class.getClassLoader().getResourceAsStream(name); }

    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }

    public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }

    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(stream(name)).accept(node, readerFlags);
        return node;
    }

    /**
     * Each call gives a new key that equals only itself, so a name resolved twice maps to
     * different properties; Fabric's keys compare by name.
     */
    public IPropertyKey resolveKey(String name) { return new IPropertyKey() {}; }

    public <T> T getProperty(IPropertyKey key) { return (T) properties.get(key); }

    public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }

    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }

    public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(properties.get(key), defaultValue); }
}
