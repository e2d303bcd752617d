#!/usr/bin/env python3
"""Resolves the Android dependency tree the way Gradle would (highest version wins, siblings that a
POM pins in its dependencyManagement are aligned) and prints the flat <dependency> list that the
poms keep. Maven itself can't do this for androidx (single-version ranges, KMP POMs that name AARs
without a type). The build doesn't run this script; run it by hand after changing ROOTS and paste
its output into aars/pom.xml (main) or aars-test/pom.xml (test).

    python3 tools/resolve-deps.py main|test
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

REPO = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"

MAIN = """
androidx.compose.runtime:runtime:1.7.6 androidx.compose.runtime:runtime-livedata:1.11.0
androidx.compose.runtime:runtime-saveable:1.7.6 androidx.compose.ui:ui:1.7.6
androidx.compose.foundation:foundation:1.7.6
androidx.compose.material:material:1.7.6 androidx.compose.material:material-icons-extended:1.7.6
androidx.compose.animation:animation:1.7.6
androidx.activity:activity-compose:1.9.3 androidx.activity:activity-ktx:1.9.3
androidx.appcompat:appcompat:1.7.0 com.google.android.material:material:1.11.0
androidx.core:core-ktx:1.13.1 androidx.fragment:fragment-ktx:1.8.5
androidx.navigation:navigation-fragment-ktx:2.9.5 androidx.navigation:navigation-ui-ktx:2.9.5
androidx.lifecycle:lifecycle-process:2.9.0 androidx.lifecycle:lifecycle-viewmodel-ktx:2.9.0
androidx.lifecycle:lifecycle-livedata-ktx:2.8.7 androidx.lifecycle:lifecycle-runtime-ktx:2.9.0
androidx.lifecycle:lifecycle-viewmodel-compose:2.9.0 androidx.lifecycle:lifecycle-runtime-compose:2.9.0
androidx.room:room-runtime:2.6.1 androidx.room:room-ktx:2.6.1
androidx.paging:paging-runtime:3.4.0 androidx.paging:paging-compose:3.4.0 androidx.navigation:navigation-compose:2.9.4
androidx.work:work-runtime-ktx:2.9.1 androidx.preference:preference-ktx:1.2.1
androidx.viewpager2:viewpager2:1.1.0 androidx.coordinatorlayout:coordinatorlayout:1.2.0
androidx.constraintlayout:constraintlayout:2.1.4 androidx.drawerlayout:drawerlayout:1.2.0
androidx.recyclerview:recyclerview:1.3.2 androidx.gridlayout:gridlayout:1.0.0
androidx.browser:browser:1.8.0 androidx.databinding:viewbinding:8.11.2
com.google.accompanist:accompanist-themeadapter-material:0.32.0
com.google.accompanist:accompanist-permissions:0.32.0
com.google.accompanist:accompanist-placeholder-material:0.30.0
com.google.accompanist:accompanist-webview:0.30.1
com.google.firebase:firebase-messaging:24.1.0 com.google.firebase:firebase-analytics:22.1.0
com.vanniktech:android-image-cropper:4.6.0
com.google.firebase:firebase-config:21.5.0 com.google.firebase:firebase-perf:22.0.5
com.google.firebase:firebase-crashlytics:19.3.0
com.google.android.gms:play-services-auth:21.1.1 com.google.android.gms:play-services-auth-api-phone:18.0.2
com.google.android.play:app-update-ktx:2.1.0 com.google.android.play:review:2.0.2
com.android.billingclient:billing-ktx:7.1.1
com.squareup.retrofit2:retrofit:2.11.0 com.squareup.retrofit2:converter-gson:2.11.0
com.squareup.okhttp3:okhttp:4.12.0 com.google.code.gson:gson:2.11.0
com.github.bumptech.glide:glide:4.16.0 com.github.bumptech.glide:okhttp3-integration:4.16.0
io.coil-kt:coil-compose:2.7.0 org.greenrobot:eventbus:3.3.1 org.jsoup:jsoup:1.18.1
io.socket:socket.io-client:2.1.1 com.razorpay:checkout:1.6.33
"""
# Groups held at one version, as the code needs (Compose 1.7: startReplaceableGroup and
# startReplaceGroup both exist); an artifact that isn't served at that version keeps its own.
FORCE = {"androidx.compose.runtime": "1.7.6", "androidx.compose.ui": "1.7.6",
         "androidx.compose.foundation": "1.7.6", "androidx.compose.material": "1.7.6",
         "androidx.compose.animation": "1.7.6", "androidx.lifecycle": "2.9.0",
         "androidx.core": "1.13.1", "androidx.appcompat": "1.7.0", "androidx.activity": "1.9.3",
         "androidx.fragment": "1.8.5", "androidx.navigation": "2.9.5", "androidx.savedstate": "1.3.0",
         "org.jetbrains.kotlinx:kotlinx-coroutines": "1.9.0", "org.jetbrains.kotlin:kotlin-": "2.2.21"}

def forced_version(g, a):
    for k, v in FORCE.items():
        if f"{g}:{a}".startswith(k if ":" in k else k + ":"):
            return v
    return None

TEST = """
androidx.test:core:1.7.0 androidx.test:monitor:1.8.0 androidx.test.ext:junit:1.3.0
androidx.compose.ui:ui-test-junit4:1.7.6 androidx.work:work-testing:2.9.1
"""

def split(c):
    g, a, v = c.split(":")
    return g, a, v

def path(g, a, v, ext):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.{ext}")

def fetch(coords, ext):
    """Downloads the given artifacts with Maven in one run; returns those that it couldn't get."""
    need = [c for c in coords if "[" in c or not os.path.exists(path(*split(c), ext))]
    if not need:
        return set()
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>{ext}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in map(split, need))
    pom = ("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
           "<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version>"
           f"<dependencies>{deps}</dependencies></project>")
    d = tempfile.mkdtemp()
    open(os.path.join(d, "pom.xml"), "w").write(pom)
    subprocess.run(["mvn", "-q", "-B", "dependency:resolve", "-Dmdep.failOnMissing=false"], cwd=d,
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return {c for c in need if "[" not in c and not os.path.exists(path(*split(c), ext))}

def served(ga):
    """The versions that the registry lists for g:a (Maven reads its metadata for a range)."""
    g, a = ga.split(":")
    d = os.path.join(REPO, g.replace(".", "/"), a)
    if not any(f.startswith("maven-metadata-") for f in (os.listdir(d) if os.path.isdir(d) else [])):
        fetch([f"{ga}:[0,)"], "pom")
    out = []
    for f in (os.listdir(d) if os.path.isdir(d) else []):
        if f.startswith("maven-metadata-") and f.endswith(".xml"):
            out += re.findall(r"<version>([^<]+)</version>", open(os.path.join(d, f)).read())
    return sorted(set(out), key=vkey)

substituted = {}
def substitute(c):
    if c not in substituted:
        substituted[c] = substitute1(c)
    return substituted[c]

def substitute1(c):
    """An unserved version becomes the lowest served one above it (else the highest below it)."""
    g, a, v = split(c)
    vs = [x for x in served(f"{g}:{a}") if not re.search(r"alpha|beta|rc|dev", x)]
    up = [x for x in vs if vkey(x) >= vkey(v)]
    pick = up[0] if up else (vs[-1] if vs else None)
    if pick is None:
        sys.stderr.write(f"not served at all: {c}\n")
        return None
    sys.stderr.write(f"substituted {c} -> {pick}\n")
    return f"{g}:{a}:{pick}"

forced = {}
def force(c):
    g, a, v = split(c)
    fv = forced_version(g, a)
    if fv is None or v == fv or a == "core-viewtree":
        return c
    f = f"{g}:{a}:{fv}"
    if f not in forced:
        forced[f] = not fetch([f], "pom")
    return f if forced[f] else c

def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None

poms = {}
def pom(c):
    if c in poms:
        return poms[c]
    g, a, v = split(c)
    root = ET.parse(path(g, a, v, "pom")).getroot()
    props = {"project.version": v, "pom.version": v, "project.groupId": g}
    parent = root.find(NS + "parent")
    mgmt = {}
    if parent is not None:
        pc = f"{text(parent,'groupId')}:{text(parent,'artifactId')}:{text(parent,'version')}"
        fetch([pc], "pom")
        pp = pom(pc)
        props.update(pp["props"]); mgmt.update(pp["mgmt"])
        props["project.parent.version"] = split(pc)[2]
    pr = root.find(NS + "properties")
    if pr is not None:
        for e in pr:
            props[e.tag.replace(NS, "")] = (e.text or "").strip()
    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
    if dm is not None:
        for e in dm:
            ver = text(e, "version")
            if ver:
                mgmt[f"{sub(text(e,'groupId'))}:{sub(text(e,'artifactId'))}"] = sub(ver).strip("[]")
    deps = []
    ds = root.find(NS + "dependencies")
    if ds is not None:
        for e in ds:
            scope = text(e, "scope") or "compile"
            if scope not in ("compile", "runtime") or text(e, "optional") == "true":
                continue
            ga = f"{sub(text(e,'groupId'))}:{sub(text(e,'artifactId'))}"
            ver = text(e, "version")
            ver = sub(ver) if ver else mgmt.get(ga)
            if ver is None:
                continue
            ver = ver.strip("[]").split(",")[0].strip("[]()")
            deps.append(f"{ga}:{ver}")
    res = {"props": props, "mgmt": mgmt, "deps": deps, "packaging": text(root, "packaging") or "jar"}
    poms[c] = res
    return res

def vkey(v):
    return [(int(x) if x.isdigit() else -1, x) for x in re.split(r"[.\-]", v)]

def resolve(roots):
    chosen = {}   # ga -> version
    pins = {}     # ga -> version pinned by a sibling POM's dependencyManagement (same group)
    while True:
        frontier = list(roots)
        seen = set()
        changed = False
        todo = []
        while frontier:
            missing = fetch(frontier, "pom")
            frontier = [substitute(c) if c in missing else c for c in frontier]
            frontier = [force(c) for c in frontier if c]
            nxt = []
            for c in frontier:
                g, a, v = split(c)
                ga = f"{g}:{a}"
                if ga in chosen and vkey(chosen[ga]) > vkey(v):
                    c = f"{ga}:{chosen[ga]}"
                elif chosen.get(ga) != v:
                    chosen[ga] = v
                    changed = True
                if c in seen:
                    continue
                seen.add(c)
                p = pom(c)
                for k, pv in p["mgmt"].items():
                    if k.split(":")[0] == g and (k not in pins or vkey(pv) > vkey(pins[k])):
                        pins[k] = pv
                nxt.extend(p["deps"])
            frontier = nxt
        aligned = False
        for ga, pv in pins.items():
            if ga in chosen and vkey(pv) > vkey(chosen[ga]) and forced_version(*ga.split(":")) is None:
                c = f"{ga}:{pv}"
                if fetch([c], "pom"):
                    c = substitute(c)
                if c and vkey(split(c)[2]) > vkey(chosen[ga]):
                    chosen[ga] = split(c)[2]
                    aligned = True
        if not aligned:
            return {ga: v for ga, v in chosen.items()}
        roots = [f"{ga}:{v}" for ga, v in chosen.items()]

def main():
    which = sys.argv[1] if len(sys.argv) > 1 else "main"
    roots = (MAIN if which == "main" else TEST).split()
    chosen = resolve(roots)
    if which == "test":
        main_chosen = resolve(MAIN.split())
        chosen = {ga: v for ga, v in chosen.items() if ga not in main_chosen}
    # A KMP library's desktop variant holds the same classes as its Android one.
    coords = sorted(f"{ga}:{v}" for ga, v in chosen.items() if not ga.endswith("-desktop"))
    missing_aar = fetch(coords, "aar")
    aars = [c for c in coords if c not in missing_aar]
    missing_jar = fetch([c for c in coords if c in missing_aar], "jar")
    jars = [c for c in coords if c in missing_aar and c not in missing_jar]
    for kind, lst in (("aar", aars), ("jar", jars)):
        for c in lst:
            g, a, v = split(c)
            t = "" if kind == "jar" else "<type>aar</type>"
            print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                  f"<version>{v}</version>{t}<exclusions><exclusion><groupId>*</groupId>"
                  f"<artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pomonly = [c for c in coords if c in missing_jar]
    print(f"<!-- no artifact (KMP or BOM pom only): {' '.join(pomonly)} -->")

main()
