#!/usr/bin/env python3
"""Android part of the Maven build, run in generate-sources.

Unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes),
rewrites the AARs' aapt2 resources for Debian's aapt v1, packages app and library resources
into target/resources.ap_ (ids pinned by res/values/public.xml), writes an R class for every
library package with the final ids, and the test_config.properties Robolectric reads.
"""
import glob, os, re, shutil, subprocess, zipfile

T = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
GEN = os.path.join(T, "generated-sources", "r")
ANDROID_ATTRS = {"lStar": 16844359}  # framework attributes newer than framework-res.apk (API 29)


def aars(name):
    path = os.path.join(T, name)
    return [p for p in open(path).read().strip().split(os.pathsep) if p] if os.path.exists(path) else []


def unpack_classes(aar, dest):
    os.makedirs(dest, exist_ok=True)
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for n in jars:
            with zipfile.ZipFile(z.open(n)) as j:
                for e in j.namelist():
                    own = os.path.join("src/main/java", e[:-len(".class")].split("$")[0] + ".java")
                    if not e.endswith("/") and not os.path.exists(own):
                        j.extract(e, dest)


def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)

    def dedupe(m):
        seen, out = set(), []
        for line in re.findall(r"<attr\b[^>]*/>|<attr\b[^>]*>.*?</attr>|[^<]+|<[^>]*>", m.group(0), re.S):
            n = re.match(r'<attr name="([^"]+)"', line)
            if n:
                if n.group(1) in seen:
                    continue
                seen.add(n.group(1))
            out.append(line)
        return "".join(out)
    return re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", out))


def copy_res(src, dest, known):
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()))
    for d in sorted(os.listdir(src)):
        q = re.search(r"-v(\d+)", d)
        if q and int(q.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            data = open(os.path.join(src, d, f), "rb").read()
            if f.endswith(".xml"):
                text = data.decode("utf-8")
                while "@macro/" in text:
                    text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
                if d.startswith("values"):
                    text = rewrite_values(text)
                else:
                    text = re.sub(r'@id/', '@+id/', text)
                text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", text)
                text = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if m.group(1) in known else "", text)
                text = re.sub(r'<item name="android:(\w+)">[^<]*</item>', lambda m: m.group(0) if m.group(1) in known else "", text)
                data = text.encode("utf-8")
            open(os.path.join(dest, d, f), "wb").write(data)


def read_symbols(lines):
    syms = {}
    for line in lines:
        p = line.split(None, 3)
        if len(p) == 4:
            syms[(p[1], p[2])] = (p[0], p[3].strip())
    return syms


def children(syms):
    """Maps each styleable array to its entries {attr: index}, the longest array name owning each entry."""
    arrays = {n for (t, n), (k, _) in syms.items() if t == "styleable" and k == "int[]"}
    out = {a: {} for a in arrays}
    for (t, n), (k, v) in syms.items():
        if t == "styleable" and k == "int":
            parent = max((a for a in arrays if n.startswith(a + "_")), key=len, default=None)
            if parent:
                out[parent][n[len(parent) + 1:]] = int(v)
    return out


def write_r(package, lib_syms, app_syms, app_children):
    lib_children = children(lib_syms)
    types = {}
    for (typ, name), (kind, _) in sorted(lib_syms.items()):
        if typ != "styleable" or kind == "int[]":
            types.setdefault(typ, []).append((kind, name))
    lines = ["package %s;" % package, "", "public final class R {"]
    for typ, entries in types.items():
        lines.append("  public static final class %s {" % typ)
        for kind, name in entries:
            if kind == "int":
                value = app_syms.get((typ, name), ("int", "0"))[1]
                lines.append("    public static int %s = %s;" % (name, value))
                continue
            ids = [int(v, 16) for v in app_syms.get(("styleable", name), ("", "{ }"))[1].strip("{} ").split(",") if v.strip()]
            attrs = [None] * len(ids)
            for attr, i in app_children.get(name, {}).items():
                if i < len(attrs):
                    attrs[i] = attr
            for attr in lib_children[name]:
                if attr not in attrs and attr.startswith("android_") and attr[len("android_"):] in ANDROID_ATTRS:
                    ids.append(ANDROID_ATTRS[attr[len("android_"):]])
                    attrs.append(attr)
            pairs = sorted(zip(ids, attrs), key=lambda p: p[0])
            lines.append("    public static int[] %s = { %s };" % (name, ", ".join(hex(i) for i, _ in pairs)))
            for i, (_, attr) in enumerate(pairs):
                if attr in lib_children[name]:
                    lines.append("    public static int %s_%s = %d;" % (name, attr, i))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(GEN, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, "w").write("\n".join(lines) + "\n")


def main():
    main_aars = aars("aars-main.txt")
    stamp = os.path.join(T, "aar", ".done")
    fresh = not os.path.exists(stamp)
    if fresh:
        shutil.rmtree(os.path.join(T, "aar"), ignore_errors=True)
        for aar in aars("aars-test.txt"):
            if aar not in main_aars:
                unpack_classes(aar, os.path.join(T, "test-classes"))
        known = framework_attrs()
    libs, res_dirs = [], []
    for aar in main_aars:
        name = os.path.basename(aar)[:-len(".aar")]
        base = os.path.join(T, "aar", name)
        with zipfile.ZipFile(aar) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            rtxt = z.read("R.txt").decode("utf-8") if "R.txt" in z.namelist() else ""
            if fresh:
                unpack_classes(aar, os.path.join(T, "classes"))
                os.makedirs(base, exist_ok=True)
                z.extractall(base, [n for n in z.namelist() if n.startswith("res/")])
                if os.path.isdir(os.path.join(base, "res")):
                    copy_res(os.path.join(base, "res"), os.path.join(base, "res1"), known)
        if os.path.isdir(os.path.join(base, "res1")):
            res_dirs.append(os.path.join(base, "res1"))
        if rtxt.strip():
            libs.append((package, rtxt))
    gen = os.path.join(T, "aapt-gen")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "--no-version-vectors",
           "--min-sdk-version", "21", "--target-sdk-version", "34", "-M", "src/main/AndroidManifest.xml",
           "-I", FRAMEWORK, "-F", os.path.join(T, "resources.ap_"), "-J", gen,
           "--output-text-symbols", T, "-A", "src/main/assets", "-S", "src/main/res"]
    for d in res_dirs:
        cmd += ["-S", d]
    os.makedirs(gen, exist_ok=True)
    subprocess.run(cmd, check=True)
    app_syms = read_symbols(open(os.path.join(T, "R.txt")))
    shutil.rmtree(GEN, ignore_errors=True)
    packages = {}
    for package, rtxt in libs:
        packages.setdefault(package, {}).update(read_symbols(rtxt.splitlines()))
    app_children = children(app_syms)
    for package, syms in packages.items():
        write_r(package, syms, app_syms, app_children)
    conf = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(T, "resources.ap_")))
        f.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
        f.write("android_custom_package=com.sellanor.hbomax\n")
    open(stamp, "w").close()


if __name__ == "__main__":
    main()
