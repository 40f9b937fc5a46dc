#!/usr/bin/env python3
"""Builds what Gradle's Android plugin would: unpacks the aar libraries, puts their classes
beside the app's, compiles all res/ with Debian's aapt (v1) into the resource package that
Robolectric loads, and writes the libraries' R classes.

Usage: aapt.py <aar dir> <generated R dir> <resource package> <classes dir>
Library res written for aapt2 is rewritten first (see ../shared/android-build-notes.md)."""
import glob, os, re, shutil, subprocess, sys, zipfile

aar_dir, gen_dir, apk, classes_dir = sys.argv[1:5]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "rennotix.android.californiaDMV"
res_root = os.path.join(aar_dir, "res")


def unpack(aar):
    """Classes and bundled jars into the classes dir; res/ and the package name returned."""
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        has_r = "R.txt" in z.namelist() and z.read("R.txt").strip() != b""
        for jar in [n for n in z.namelist() if n == "classes.jar" or re.match(r"libs/.*\.jar$", n)]:
            with zipfile.ZipFile(z.open(jar)) as j:
                j.extractall(classes_dir, [n for n in j.namelist() if not n.endswith("MANIFEST.MF")])
        res = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        target = os.path.join(res_root, name)
        for n in res:
            api = re.match(r"res/[^/]+-v(\d+)/", n)
            if api and int(api.group(1)) > 29:
                continue  # needs attributes and colours that framework-res 29 lacks
            z.extract(n, target)
    return package, has_r, (os.path.join(target, "res") if res else None)


def macros(res_dirs):
    found = {}
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, "values*", "*.xml")):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
                found[m.group(1)] = m.group(2).strip()
    return found


def rewrite(res_dir, macro_values):
    for f in glob.glob(os.path.join(res_dir, "*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        new = re.sub(r"@macro/([\w.]+)", lambda m: macro_values[m.group(1)], new)
        if "/values" in f:
            new = re.sub(r"<id name=", '<item type="id" name=', new)
            new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
            new = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r' format="[^"]*"', "", m.group(0)), new)
            new = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", new)
        elif "/layout" in f:
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


shutil.rmtree(res_root, ignore_errors=True)
shutil.rmtree(gen_dir, ignore_errors=True)
os.makedirs(gen_dir)
packages, res_dirs = [], []
# material overrides appcompat's resources, as Gradle's merge order would have it
for aar in sorted(sorted(glob.glob(os.path.join(aar_dir, "*.aar"))), key=lambda a: "material" not in a):
    package, has_r, res = unpack(aar)
    if has_r:
        packages.append(package)
    if res:
        res_dirs.append(res)
macro_values = macros(res_dirs)
for d in res_dirs:
    rewrite(d, macro_values)

cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
       "-I", FRAMEWORK, "-S", "src/main/res"]
for d in res_dirs:
    cmd += ["-S", d]
cmd += ["-A", "src/main/assets", "-F", apk, "-J", gen_dir, "--extra-packages", ":".join(packages)]
subprocess.run(cmd, check=True)

# The app's R is the first commit's R.java; core reads android:lStar, which framework-res 29 lacks.
os.remove(os.path.join(gen_dir, *APP_PACKAGE.split("."), "R.java"))
for f in glob.glob(os.path.join(gen_dir, "**", "R.java"), recursive=True):
    text = open(f, encoding="utf-8").read()
    text = re.sub(r"(public static final int ColorStateListItem_lStar = (\d+);)",
                  r"\1 public static final int ColorStateListItem_android_lStar = \2;", text)
    open(f, "w", encoding="utf-8").write(text)
