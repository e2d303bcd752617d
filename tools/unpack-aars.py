#!/usr/bin/env python3
"""Unpacks each AAR of a folder into its own folder, and the classes of all of them (classes.jar
and libs/*.jar) into one classes folder, so that a Maven module can hand them on as a plain jar.

    unpack-aars.py AAR_DIR UNPACK_DIR CLASSES_DIR
"""
import io, os, shutil, sys, zipfile

aar_dir, unpack_dir, classes_dir = sys.argv[1:4]
stamp = os.path.join(unpack_dir, ".aars")
listing = "\n".join(sorted(os.listdir(aar_dir)))
if os.path.exists(stamp) and open(stamp).read() == listing and os.path.isdir(classes_dir):
    sys.exit(0)  # already unpacked
shutil.rmtree(unpack_dir, ignore_errors=True)
shutil.rmtree(classes_dir, ignore_errors=True)
os.makedirs(classes_dir, exist_ok=True)

def extract_classes(jar_bytes):
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.endswith("module-info.class") or name.startswith("META-INF/versions/"):
                continue
            if name.upper().startswith("META-INF/") and name.upper().endswith((".SF", ".RSA", ".DSA", "MANIFEST.MF")):
                continue
            target = os.path.join(classes_dir, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as f:
                f.write(jar.read(name))

for aar in sorted(os.listdir(aar_dir)):
    if not aar.endswith(".aar"):
        continue
    out = os.path.join(unpack_dir, aar[:-4])
    with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
        z.extractall(out)
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                extract_classes(z.read(name))

open(stamp, "w").write(listing)
