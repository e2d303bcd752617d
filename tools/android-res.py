#!/usr/bin/env python3
"""Makes R with Debian's aapt (v1, API 29): the app's res first, then each AAR's res, rewritten
where aapt v1 can't read a newer construct. Writes the app's R.java, an R.java for each AAR's own
package (the names of its R.txt, valued from the app's final R), and the resource APK that
Robolectric loads.

    android-res.py SRC_MAIN UNPACKED_AARS WORK_DIR GEN_DIR RESOURCE_APK [MORE_ASSETS_DIR]

The APK's assets are SRC_MAIN/assets, plus MORE_ASSETS_DIR (assets that the build unpacks).
"""
import os, re, shutil, subprocess, sys

src_main, unpacked, work, gen, apk = sys.argv[1:6]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
NEWER_API = re.compile(r"-v(3\d|[4-9]\d)(?=-|$)")

shutil.rmtree(work, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)

aars = [os.path.join(unpacked, d) for d in sorted(os.listdir(unpacked))] if os.path.isdir(unpacked) else []
aars = [d for d in aars if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res"))]

# <macro> (aapt2 only): collect every macro so that its uses can be inlined.
macros = {}
for d in aars:
    for root, _, files in os.walk(os.path.join(d, "res")):
        if os.path.basename(root).startswith("values"):
            for f in files:
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()

def inline_macros(text):
    for _ in range(5):
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    return text

def rewrite_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    def styleable(m):
        body = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0))
        if 'name="ColorStateListItem"' in m.group(0):
            body = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", body)
        return body
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return inline_macros(text)

def rewrite_other(text):
    return inline_macros(re.sub(r'(?<=["\'>])@id/', "@+id/", text))

res_dirs = [os.path.join(src_main, "res")]
for i, d in enumerate(aars):
    out = os.path.join(work, f"{i:03d}-{os.path.basename(d)}")
    for root, _, files in os.walk(os.path.join(d, "res")):
        folder = os.path.basename(root)
        if root == os.path.join(d, "res") or NEWER_API.search(folder):
            continue
        os.makedirs(os.path.join(out, folder), exist_ok=True)
        for f in files:
            source, target = os.path.join(root, f), os.path.join(out, folder, f)
            if f.endswith(".xml"):
                text = open(source, encoding="utf-8").read()
                text = rewrite_values(text) if folder.startswith("values") else rewrite_other(text)
                open(target, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(source, target)
    res_dirs.append(out)

cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(src_main, "AndroidManifest.xml"), "-I", FRAMEWORK,
       "-J", gen, "--output-text-symbols", gen, "-F", apk]
for r in res_dirs:
    if os.path.isdir(r):
        cmd += ["-S", r]
for assets in [os.path.join(src_main, "assets")] + sys.argv[6:7]:
    if os.path.isdir(assets):
        cmd += ["-A", assets]
result = subprocess.run(cmd, capture_output=True, text=True)
if result.returncode != 0:
    sys.stderr.write(result.stdout + result.stderr)
    sys.exit(result.returncode)

# The final ids, by type and name.
values, arrays = {}, {}
for line in open(os.path.join(gen, "R.txt")):
    parts = line.split(None, 3)
    if parts[0] == "int[]":
        arrays[parts[2]] = parts[3].strip()
    else:
        values[(parts[1], parts[2])] = parts[3].strip()
os.remove(os.path.join(gen, "R.txt"))

app_package = re.search(r'package="([^"]+)"', open(os.path.join(src_main, "AndroidManifest.xml")).read()).group(1)
done = {app_package}
for d in aars:
    rtxt, manifest = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
    if not os.path.exists(rtxt) or not os.path.exists(manifest):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    if package in done:
        continue
    done.add(package)
    classes = {}
    for line in open(rtxt):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, rtype, name = parts[0], parts[1], parts[2]
        if kind == "int[]":
            decl = f"public static final int[] {name} = {arrays.get(name, '{}')};"
        else:
            value = values.get((rtype, name))
            if value is None and "_android_" in name:
                value = values.get((rtype, name.replace("_android_", "_")))
            decl = f"public static final int {name} = {value or '0'};"
        classes.setdefault(rtype, []).append(decl)
    body = "".join(f"  public static final class {t} {{\n" + "".join(f"    {x}\n" for x in decls) + "  }\n"
                   for t, decls in classes.items())
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, "R.java"), "w").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")
