#!/usr/bin/env python3
"""Android resource + AAR step for a Maven build (no Android SDK; Debian's aapt v1).

usage: android_res.py BASEDIR AAR_FILES_DIR FRAMEWORK_APK [APPLICATION_ID]
 1. unzips every *.aar in AAR_FILES_DIR (filled by dependency:copy-dependencies) into
    target/aar/<name>/ (skipped when unchanged)
 2. extracts each AAR's classes.jar and libs/*.jar into target/classes, so they are on the
    class path of kotlinc, javac and surefire
 3. rewrites AAR resources that aapt v1 (Android 10) cannot read: <id name=..> ->
    <item type="id">; <macro> inlined; <dimen>NN%</dimen> -> fraction item; format= dropped on
    android: attrs in styleables; styleable entries for android: attrs unknown to the
    framework apk (android:lStar) renamed to app attrs android_<name> (same R field name);
    unknown android: XML attributes dropped; duplicate styleable attrs dropped; forward @id/
    -> @+id/ in non-values XML; res dirs with -vNN above the framework apk's API removed
 4. runs aapt once over src/main/res + all AAR res (and the AARs' assets) -> target/android/resources.ap_ and R.txt;
    writes R.java (non-final int fields) for the app package (all symbols) and for each AAR
    package (only the symbols in that AAR's R.txt, values from the app table; absent ones = 0)
    into target/generated-sources/r; and the same table as R for the application id's package
    (com.selnenia.MOPH, the older classes), with final fields: their switch statements need them
 5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
    (android_resource_apk, android_merged_manifest, android_custom_package)
"""
import os, re, sys, glob, shutil, zipfile, subprocess

base, aar_files, fw = sys.argv[1:4]
tgt = os.path.join(base, 'target')
aar_root = os.path.join(tgt, 'aar')
classes = os.path.join(tgt, 'classes')
gen = os.path.join(tgt, 'generated-sources', 'r')
out = os.path.join(tgt, 'android')
for d in (aar_root, classes, gen, out): os.makedirs(d, exist_ok=True)

# 1 + 2: unpack
aars = sorted(glob.glob(os.path.join(aar_files, '*.aar')))
stamp_dir = os.path.join(aar_root, '.stamps'); os.makedirs(stamp_dir, exist_ok=True)
for f in aars:
    name = os.path.basename(f)[:-4]
    d = os.path.join(aar_root, name)
    stamp = os.path.join(stamp_dir, name)
    fresh = os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(f)
    if not fresh:
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(f) as z: z.extractall(d)
    jars = [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar'))
    for j in jars:
        if os.path.exists(j):
            with zipfile.ZipFile(j) as z:
                for m in z.namelist():
                    if m.endswith('/') or m.upper().startswith('META-INF/MANIFEST'): continue
                    if m.startswith('META-INF/') and not m.endswith('.kotlin_module') and not m.startswith('META-INF/services/'): continue
                    dst = os.path.join(classes, m)
                    if fresh and os.path.exists(dst): continue
                    os.makedirs(os.path.dirname(dst), exist_ok=True)
                    with z.open(m) as src, open(dst, 'wb') as o: shutil.copyfileobj(src, o)
    if not fresh: open(stamp, 'w').close()

# 3: make AAR resources readable by aapt v1
fw_attrs = set(re.findall(r'android:attr/([A-Za-z0-9_]+)',
               subprocess.run(['aapt', 'dump', 'resources', fw], capture_output=True, text=True).stdout))
res_dirs = [os.path.join(aar_root, os.path.basename(f)[:-4], 'res') for f in aars]
res_dirs = [r for r in res_dirs if os.path.isdir(r) and os.listdir(r)]
fw_api = int(re.search(r"versionCode='(\d+)'", subprocess.run(['aapt', 'dump', 'badging', fw],
             capture_output=True, text=True).stdout).group(1))
for r in res_dirs:
    for q in os.listdir(r):
        v = re.search(r'-v(\d+)(-|$)', q)
        if v and int(v.group(1)) > fw_api: shutil.rmtree(os.path.join(r, q))
macro_re = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
macros = {}
xml_files = []
for r in res_dirs:
    for p in glob.glob(os.path.join(r, '*', '*.xml')):
        xml_files.append(p)
        if os.path.basename(os.path.dirname(p)).startswith('values'):
            for n, body in macro_re.findall(open(p, encoding='utf-8').read()):
                macros[n] = body.strip()
def unknown_android_attr(m):
    return m.group(1) not in fw_attrs
renamed = set()
for p in xml_files:
    s = open(p, encoding='utf-8').read(); o = s
    if os.path.basename(os.path.dirname(p)).startswith('values'):
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', s)
        s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item name="\1" type="id"/>', s)
        s = macro_re.sub('', s)
        s = re.sub(r'<dimen name="([^"]+)">\s*([-0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', s)
        def rename(m):
            if not unknown_android_attr(m): return m.group(0)
            renamed.add(m.group(1))
            return m.group(0).replace('android:', 'android_')
        s = re.sub(r'\s*<attr name="android:([A-Za-z0-9_]+)"\s*/>', rename, s)
        def dedup(m):
            seen = set(); lines = []
            for line in m.group(0).split('\n'):
                a = re.search(r'<attr name="([^"]+)"\s*/>', line)
                if a:
                    if a.group(1) in seen: continue
                    seen.add(a.group(1))
                lines.append(line)
            return '\n'.join(lines)
        s = re.sub(r'<declare-styleable.*?</declare-styleable>', dedup, s, flags=re.S)
    if not os.path.basename(os.path.dirname(p)).startswith('values'):
        s = s.replace('"@id/', '"@+id/')
    s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
    s = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
               lambda m: '' if unknown_android_attr(m) else m.group(0), s)
    if s != o: open(p, 'w', encoding='utf-8').write(s)
    # idempotent across runs: files rewritten by an earlier run still need the stand-in attrs
    renamed.update(re.findall(r'<attr name="android_([A-Za-z0-9_]+)"\s*/>', s))

if renamed:
    # declare the stand-in attrs once, in a values dir of our own
    extra = os.path.join(out, 'compat-res', 'values'); os.makedirs(extra, exist_ok=True)
    with open(os.path.join(extra, 'compat_attrs.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join(f'  <attr name="android_{a}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n' for a in sorted(renamed)) + '</resources>\n')
    res_dirs.append(os.path.dirname(extra))

# 4: aapt over app + AAR resources; then R.java from R.txt (app: all symbols; each AAR
#    package: only the symbols named in that AAR's R.txt, with the app's final values)
# the source manifest's package is the namespace (R's package, com.ixvadex.moph); the app's id
# (BuildConfig.APPLICATION_ID) is the package that aapt and Robolectric see
src_manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
text = open(src_manifest, encoding='utf-8').read()
app_pkg = re.search(r'package="([^"]+)"', text).group(1)
app_id = sys.argv[4] if len(sys.argv) > 4 else app_pkg
manifest = os.path.join(out, 'AndroidManifest.xml')
open(manifest, 'w', encoding='utf-8').write(text.replace(f'package="{app_pkg}"', f'package="{app_id}"', 1))
tmp_j = os.path.join(out, 'aapt-java'); os.makedirs(tmp_j, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
       '-M', manifest, '-S', os.path.join(base, 'src', 'main', 'res')]
for r in res_dirs: cmd += ['-S', r]
# the AARs' assets (e.g. libphonenumber's metadata), merged into one folder as a real build does
assets = os.path.join(out, 'assets'); shutil.rmtree(assets, ignore_errors=True); os.makedirs(assets)
for d in sorted(glob.glob(os.path.join(aar_root, '*', 'assets'))): shutil.copytree(d, assets, dirs_exist_ok=True)
cmd += ['-A', assets]
cmd += ['-I', fw, '-J', tmp_j, '--output-text-symbols', out, '-F', os.path.join(out, 'resources.ap_')]
r = subprocess.run(cmd, capture_output=True, text=True)
sys.stdout.write(r.stdout); sys.stderr.write(r.stderr)
if r.returncode != 0: sys.exit(r.returncode)

def read_rtxt(path):
    ent = {}
    for line in open(path, encoding='utf-8'):
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)$', line.strip())
        if m: ent[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return ent
app = read_rtxt(os.path.join(out, 'R.txt'))
def write_r(pkg, keys, final=''):
    by_type = {}
    for t, n in keys: by_type.setdefault(t, []).append(n)
    lines = [f'package {pkg};', '', '/** Generated from R.txt by android_res.py. Do not edit. */',
             '@SuppressWarnings("all")', 'public final class R {', '  private R() {}']
    for t in sorted(by_type):
        lines.append(f'  public static final class {t} {{')
        lines.append(f'    private {t}() {{}}')
        for n in by_type[t]:
            kind, val = app.get((t, n), ('int[]', '{ }') if t == 'styleable' and (t, n) in arrays_needed else ('int', '0'))
            if kind == 'int[]':
                lines.append(f'    public static {final}int[] {n} = new int[] {val.strip()};')
            else:
                lines.append(f'    public static {final}int {n} = {val};')
        lines.append('  }')
    lines.append('}')
    d = os.path.join(gen, *pkg.split('.')); os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')
shutil.rmtree(gen, ignore_errors=True); os.makedirs(gen)
arrays_needed = {k for k, v in app.items() if v[0] == 'int[]'}
write_r(app_pkg, list(app.keys()))
if app_id != app_pkg: write_r(app_id, list(app.keys()), 'final ')
pkgs, missing = set(), 0
for f in aars:
    d = os.path.join(aar_root, os.path.basename(f)[:-4])
    man, rtxt = os.path.join(d, 'AndroidManifest.xml'), os.path.join(d, 'R.txt')
    if not (os.path.exists(man) and os.path.exists(rtxt)) or os.path.getsize(rtxt) == 0: continue
    pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
    if pkg == app_pkg or pkg in pkgs: continue
    lib = read_rtxt(rtxt)
    arrays_needed |= {k for k, v in lib.items() if v[0] == 'int[]'}
    missing += sum(1 for k in lib if k not in app)
    write_r(pkg, list(lib.keys())); pkgs.add(pkg)

# 5: Robolectric test config
tc = os.path.join(tgt, 'test-classes', 'com', 'android', 'tools')
os.makedirs(tc, exist_ok=True)
with open(os.path.join(tc, 'test_config.properties'), 'w') as f:
    f.write(f'android_merged_manifest={manifest}\n')
    f.write(f'android_resource_apk={os.path.join(out, "resources.ap_")}\n')
    f.write(f'android_custom_package={app_pkg}\n')
print(f'android_res: {len(aars)} AARs, {len(res_dirs)} res dirs, R.java for {app_pkg} + {len(pkgs)} '
      f'library packages ({missing} library symbols absent from the app table, set to 0), '
      f'{len(macros)} macros inlined')
